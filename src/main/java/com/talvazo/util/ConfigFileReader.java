package com.talvazo.util;

import com.talvazo.neoems.cltfrm.global.ClientDebug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Reads KEY<separator>VALUE lines, such as the lines of NeoEmsClient.cfg, into a table.
 */
public class ConfigFileReader
{
	/**
	 * Keys and values are trimmed and split at the first separator. Blank lines, lines starting
	 * with '#' and lines without the separator are skipped. A file that cannot be read gives the
	 * lines read so far (none if it is missing).
	 */
	public static Hashtable read(String fileName, String separator)
	{
		Hashtable contents = new Hashtable();
		try (BufferedReader in = new BufferedReader(new FileReader(fileName))) {
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				int pos = line.indexOf(separator);
				if (line.startsWith("#") || pos < 0) {
					continue;
				}
				contents.put(line.substring(0, pos).trim(),
						line.substring(pos + separator.length()).trim());
			}
		}
		catch (IOException e) {
			ClientDebug.print("Could not read " + fileName + ": " + e.getMessage());
		}
		return contents;
	}
}
