/*
 * Lists the top-level classes directly inside a package. It asks the class loader for every
 * class-path root that holds the package's folder, then reads that folder from a jar or from the
 * file system. getDotBOClasses and getDotBTClasses run this for the two framework packages.
 * seekBOPackageClassNameMatch compares an application package with the framework BOs by simple
 * name and only logs, so nothing is stopped.
 */
package com.selvotro.core;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Finds the classes of a package on the class path, in folders or in jars.
 */
public class Reflector {

	public static HashSet<String> getDotBOClasses() {
		return getPackageClasses(AmbientValueObject.C_DOT_BO_PACKAGE);
	}

	public static HashSet<String> getDotBTClasses() {
		return getPackageClasses(AmbientValueObject.C_DOT_BT_PACKAGE);
	}

	/**
	 * Warns of each class of the application package whose simple name a framework BO also has;
	 * performTask always takes the framework's.
	 */
	public static void seekBOPackageClassNameMatch(String boPackage) {
		HashSet<String> dotBOClasses = getDotBOClasses();
		for (String className : getPackageClasses(boPackage)) {
			// The simple name is what follows the last dot, so x.y.BOLogin is looked up as the
			// framework BO package plus ".BOLogin".
			String simpleName = className.substring(className.lastIndexOf('.') + 1);
			if (dotBOClasses.contains(AmbientValueObject.C_DOT_BO_PACKAGE + "." + simpleName)) {
				AmbientValueObject.getLogger().warn("The BO " + className + " is hidden by the framework's BO of the same name!");
			}
		}
	}

	/**
	 * Fully qualified names of the top-level classes directly in the package.
	 */
	private static HashSet<String> getPackageClasses(String packageName) {
		HashSet<String> classes = new HashSet<String>();
		String path = packageName.replace('.', '/');
		try {
			// Several roots, such as a classes folder and a jar, may each hold the package; the
			// set keeps each name only once.
			Enumeration<URL> resources = Reflector.class.getClassLoader().getResources(path);
			while (resources.hasMoreElements()) {
				URL resource = resources.nextElement();
				if (resource.getProtocol().equals("jar")) {
					JarFile jar = ((JarURLConnection) resource.openConnection()).getJarFile();
					Enumeration<JarEntry> entries = jar.entries();
					while (entries.hasMoreElements()) {
						String name = entries.nextElement().getName();
						// Keeps only entries one level below the package: the entry for the folder
						// itself and anything in a subfolder are left out.
						if (name.startsWith(path + "/") && name.indexOf('/', path.length() + 1) < 0) {
							addClass(classes, packageName, name.substring(path.length() + 1));
						}
					}
				} else {
					String[] files = new File(URLDecoder.decode(resource.getFile(), "UTF-8")).list();
					for (int i = 0; files != null && i < files.length; i++) {
						addClass(classes, packageName, files[i]);
					}
				}
			}
		} catch (IOException e) {
			// The error is logged and the names found so far are still returned.
			AmbientValueObject.getLogger().error(e.getMessage(), e);
		}
		return classes;
	}

	private static void addClass(HashSet<String> classes, String packageName, String fileName) {
		// Keeps compiled top-level classes: BOLogin.class gives com.selvotro.bo.BOLogin, while
		// BOLogin$User.class, a nested class, is skipped.
		if (fileName.endsWith(".class") && fileName.indexOf('$') < 0) {
			classes.add(packageName + "." + fileName.substring(0, fileName.length() - ".class".length()));
		}
	}
}
