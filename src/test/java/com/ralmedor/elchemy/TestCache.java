package com.ralmedor.elchemy;

import com.ralmedor.elchemy.datasource.AlchemyDataCache;

import java.lang.reflect.Field;

/** Drops the process-wide data cache, so each test reads its own freshly seeded database. */
public final class TestCache {

	private TestCache() {
	}

	public static void reset() throws Exception {
		Field instance = AlchemyDataCache.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}
}
