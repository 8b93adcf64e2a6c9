// Stand-in for the maker's game version holder: nothing of it is used.
package com.caltalix.commons.utils;

public class GameVersion {
}
