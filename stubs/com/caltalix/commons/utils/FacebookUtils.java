// Stand-in for the maker's Facebook helper: nothing of it is used.
package com.caltalix.commons.utils;

public class FacebookUtils {
}
