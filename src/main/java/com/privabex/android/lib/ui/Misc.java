package com.privabex.android.lib.ui;

/*
 * This class is a collection of all methods that do not fit into another class.
 */
public class Misc {
}
