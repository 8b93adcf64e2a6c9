// Stand-in for the versions service's answer: a version number and its change log.
package com.caltalix.commons.versions;

import java.util.List;

public class ApplicationVersion {

	private final String versionNumber;
	private final List<String> changeLog;

	public ApplicationVersion(String versionNumber, List<String> changeLog) {
		this.versionNumber = versionNumber;
		this.changeLog = changeLog;
	}

	public String getVersionNumber() {
		return versionNumber;
	}

	public List<String> getChangeLog() {
		return changeLog;
	}

}
