package com.privabex.android.powerbuddies;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

/** The given R.java is the R that is compiled: aapt must give the resources exactly its ids. */
public class RTest {
	@Test
	public void everyIdMatchesWhatAaptGave() throws Exception {
		final List<String> symbols = Files.readAllLines(Paths.get("target/aapt/R.txt"));
		int fields = 0;
		for (final Class<?> type : R.class.getDeclaredClasses()) {
			fields += type.getDeclaredFields().length;
		}
		assertEquals(fields, symbols.size());
		for (final String symbol : symbols) {
			final String[] parts = symbol.split(" ");
			final int id = Class.forName(R.class.getName() + "$" + parts[1]).getField(parts[2]).getInt(null);
			assertEquals(symbol, Integer.decode(parts[3]).intValue(), id);
		}
	}
}
