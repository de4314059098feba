package com.sdk.camera.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Matches names like "12-34-56-AB-7.mp4", and the app's own recordings, "robotfish_<time>.mp4".
 * Case is ignored, so ".MP4" also matches.
 */
public class VideoNamePattern {

    Pattern pattern;
    public VideoNamePattern(){
        String re1="(\\d)";	// Any Single Digit 1
        String re2="(\\d)";	// Any Single Digit 2
        String re3="(-)";	// Hyphen 1
        String re4="(\\d)";	// Any Single Digit 3
        String re5="(\\d)";	// Any Single Digit 4
        String re6="(-)";	// Hyphen 2
        String re7="(\\d)";	// Any Single Digit 5
        String re8="(\\d)";	// Any Single Digit 6
        String re9="(-)";	// Hyphen 3
        String re10="(.)";	// Any Single Character 1
        String re11="(.)";	// Any Single Character 2
        String re12="(-)";	// Hyphen 4
        String re13="(\\d)";	// Any Single Digit 7
        String re14="(\\.)";	// Dot
        String re15="(mp4)";
        pattern = Pattern.compile(re1+re2+re3+re4+re5+re6+re7+re8+re9+re10+re11+re12+re13+re14+re15, Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    }

    public boolean isMatch(String name){
        Matcher m = pattern.matcher(name);
        // find() is used, so the pattern may appear anywhere inside a longer name.
        return m.find() || name.matches("(?i)robotfish_.*\\.mp4");
    }
}
