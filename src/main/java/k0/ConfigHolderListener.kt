package k0

/**
 * Marks a holder of one configuration value.
 */
interface ConfigHolderListener
