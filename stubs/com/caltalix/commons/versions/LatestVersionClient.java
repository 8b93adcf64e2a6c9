// Stand-in for the versions service client: reads the latest version from a local properties file.
package com.caltalix.commons.versions;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

public class LatestVersionClient {

	private final String runningVersion;

	public LatestVersionClient(String runningVersion) {
		this.runningVersion = runningVersion;
	}

	public ApplicationVersion getLatestVersion() throws IOException {
		String file = System.getProperty("vampirerunner.latestVersionFile");
		if (file == null) return new ApplicationVersion(runningVersion, new ArrayList<String>());
		Properties properties = new Properties();
		try (Reader reader = Files.newBufferedReader(Path.of(file))) {
			properties.load(reader);
		}
		String changeLog = properties.getProperty("changeLog", "");
		return new ApplicationVersion(properties.getProperty("version", runningVersion), changeLog.isEmpty() ? new ArrayList<String>() : Arrays.asList(changeLog.split("\\|")));
	}

}
