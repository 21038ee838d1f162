/*
 * Scans the main sources for addObserver calls whose first argument is a literal type of 1000 or
 * more. It then checks that RSClientMessage.getAllRSMessageTypes holds each of them.
 */
package com.talvazo.neoems.neconfig.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/** The RS message types registered at login cover every type that a client cache or screen observes. */
class RSClientMessageTest
{
	@Test
	void everyObservedRSTypeIsRegistered() throws Exception
	{
		// Only a decimal literal as the first argument matches, so calls that pass a constant or
		// an expression are not counted.
		Pattern call = Pattern.compile("addObserver\\s*\\(\\s*(\\d+)\\s*,");
		TreeSet observed = new TreeSet();
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java")
					&& !p.getFileName().toString().contains("$"))::iterator) {
				// ISO-8859-1 maps every byte to a character, so a source file in any encoding can
				// be read without failing.
				Matcher m = call.matcher(new String(Files.readAllBytes(file), "ISO-8859-1"));
				while (m.find())
					if (Integer.parseInt(m.group(1)) >= 1000)
						observed.add(Integer.valueOf(m.group(1)));
			}
		}
		// Guards against a scan that finds almost nothing, for example one run from another
		// working directory, which would pass the check below without testing anything.
		assertTrue(observed.size() > 40, "observed types found: " + observed);
		observed.removeAll(RSClientMessage.getAllRSMessageTypes());
		// Comparing against "[]" puts the unregistered types into the failure message.
		assertEquals("[]", observed.toString(), "observed but not registered");
	}
}
