package com.zalrolin.android;

/**
 * View-scope component combining the view-level injector interfaces.
 */
public abstract class ZalrolinViewComponent implements rl.d_2, vl.d_2.c_2, yl.a_2 {
}
