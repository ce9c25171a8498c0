/** Stand-in for the maker's SDK (bafenyi, not served): the answer types of BFYMethod. */
package com.bafenyi.zh.bafenyilib.util;

/** Types answered by the update check and by the score-or-share check. */
public class Enum {

    public enum ShowUpdateType {
        ShowUpdateTypeNone, ShowUpdateTypeNormalUpdate, ShowUpdateTypeForceUpdate
    }

    public enum ShowActiveWindowType {
        ShowActiveWindowTypeNone, ShowActiveWindowTypeScore, ShowActiveWindowTypeShare
    }
}
