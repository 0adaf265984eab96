// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: the
// real one logs the frame rate now and then; this one only counts it.
package org.anddev.andengine.entity.util;

public class FPSLogger extends FPSCounter {
}
