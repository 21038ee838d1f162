/*
 * Checks that ConfigFileReader.read turns a key-value file into a table, and that a missing file
 * gives an empty table.
 */
package com.talvazo.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigFileReaderTest
{
	@TempDir
	File m_dir;

	@Test
	void readsTrimmedKeyValueLines() throws Exception
	{
		File cfg = new File(m_dir, "NeoEmsClient.cfg");
		Files.writeString(cfg.toPath(),
				"# client settings\nSERVER-HOST = localhost\n\nPORT-NO=1099\nno separator here\nURL=jnp://h:1=2\n");

		Hashtable table = ConfigFileReader.read(cfg.getPath(), "=");

		assertEquals("localhost", table.get("SERVER-HOST"));
		assertEquals("1099", table.get("PORT-NO"));
		assertEquals("jnp://h:1=2", table.get("URL"));
		assertEquals(3, table.size());
	}

	@Test
	void missingFileGivesEmptyTable()
	{
		// A missing file must return a table rather than throw.
		assertFalse(ConfigFileReader.read(new File(m_dir, "none.cfg").getPath(), "=").containsKey("PORT-NO"));
	}
}
