// Stand-in for play-services-measurement internals (not served): the interpreter's commands, in the order their ordinals are used (ADD 0, AND 1, NOT 47, OR 50).
package com.google.android.gms.internal.measurement;

/** The callers name only AND, NOT and OR; the commands between them are named by ordinal. */
public enum Command {
    ADD, AND,
    COMMAND_2, COMMAND_3, COMMAND_4, COMMAND_5, COMMAND_6, COMMAND_7, COMMAND_8, COMMAND_9,
    COMMAND_10, COMMAND_11, COMMAND_12, COMMAND_13, COMMAND_14, COMMAND_15, COMMAND_16, COMMAND_17,
    COMMAND_18, COMMAND_19, COMMAND_20, COMMAND_21, COMMAND_22, COMMAND_23, COMMAND_24, COMMAND_25,
    COMMAND_26, COMMAND_27, COMMAND_28, COMMAND_29, COMMAND_30, COMMAND_31, COMMAND_32, COMMAND_33,
    COMMAND_34, COMMAND_35, COMMAND_36, COMMAND_37, COMMAND_38, COMMAND_39, COMMAND_40, COMMAND_41,
    COMMAND_42, COMMAND_43, COMMAND_44, COMMAND_45, COMMAND_46,
    NOT, COMMAND_48, COMMAND_49, OR
}
