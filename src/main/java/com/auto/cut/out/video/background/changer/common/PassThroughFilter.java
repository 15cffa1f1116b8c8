package com.auto.cut.out.video.background.changer.common;

import e.a.a.a.a.h;

/** The filter used when every slider value is neutral: it leaves the picture unchanged. */
public class PassThroughFilter extends h {
}
