package com.shuyu.gsyvideoplayer.model;

/** Stand-in for GSYVideoPlayer's VideoOptionModel (not served): one native IJK player option, named as a type only. */
public class VideoOptionModel {
}
