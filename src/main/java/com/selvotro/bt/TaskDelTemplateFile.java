/*
 * Deletes one entry from the template files folder or the template pictures folder, picked by
 * "fileType", but only if the path built from "fileName" resolves inside that folder.
 */
package com.selvotro.bt;

import com.selvotro.core.AbstractTaskSQL;
import com.selvotro.core.AmbientValueObject;
import com.selvotro.utils.FileTreatment;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.util.HashMap;

public class TaskDelTemplateFile extends AbstractTaskSQL {

	String file;
	String fileType;

	@SuppressWarnings("unchecked")
	@Override
	protected void setParameters(HashMap<String, Object> parameters) {
		file = (String) parameters.get("fileName");
		fileType = (String) parameters.get("fileType");
	}

	@Override
	public void execute() throws SQLException {
		String path = null;
		// fileType is matched ignoring case; any other value leaves path null and nothing is
		// deleted, and a null fileType throws here.
		if (fileType.equalsIgnoreCase("file")) {
			path = AmbientValueObject.getDynamicPath()
					+ AmbientValueObject.getSubPathMainTemplatesFiles();
		} else if (fileType.equalsIgnoreCase("picture")) {
			path = AmbientValueObject.getDynamicPath()
					+ AmbientValueObject.getSubPathMainTemplatesPictures();
		}
		if (path == null) {
			return;
		}
		Path baseDir = Paths.get(path).toAbsolutePath()
				.normalize();
		Path target = Paths.get(path + file).toAbsolutePath().normalize();
		// Normalizing resolves ".." segments, so a name like "../x" lands outside baseDir and is
		// skipped; a name resolving to the folder itself is skipped too.
		if (!target.startsWith(baseDir) || target.equals(baseDir)) {
			return;
		}
		FileTreatment.deleteFileOrDirectory(path + file);
	}

}
