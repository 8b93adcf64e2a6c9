// Stand-in for the maker's version numbers: dot-separated numbers compared one by one.
package com.caltalix.commons.utils;

public class Version {

	private final int[] numbers;

	public Version(String version) {
		String[] parts = String.valueOf(version).split("\\.", -1);
		numbers = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
			numbers[i] = Integer.parseInt(parts[i]);
	}

	private int number(int i) {
		return i < numbers.length ? numbers[i] : 0;
	}

	public boolean greaterOrEqualThan(Version version) {
		for (int i = 0; i < Math.max(numbers.length, version.numbers.length); i++)
			if (number(i) != version.number(i)) return number(i) > version.number(i);
		return true;
	}

}
