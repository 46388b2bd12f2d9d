/*
 * Checks the runtime metadata module's lifecycle reports against in-memory H2 databases. drive
 * runs once before all tests, passes six applications to ApplicationServer.drive and collects
 * every reply in the shared printed buffer, which each test then searches. Three databases start
 * with a version table set at, below and above RtMetadataStorage.getLatestVersion(). "none" and
 * "created" start with no table, and "unknown" is given no URL.
 */
package com.e1c.g5rt.server.service.rtmetadata.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.app.manager.lifecycle.spi.IAppLifecycleActionProvider;
import com.e1c.g5rt.appengine.application.server.rapi.ApplicationServer;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;
import com.e1c.g5rt.rtmetadata.inprocess.RtMetadataStorage;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ApplicationContext;

class RtMetadataServiceTest {
	private static final String FAILED = "The runtime metadata storage could not be initialized";
	/**
	 * Static, so all tests share one context and any state its beans keep.
	 */
	private static final ApplicationContext context = ApplicationServer.start();
	private static final StringBuilder printed = new StringBuilder();

	/**
	 * DB_CLOSE_DELAY=-1 keeps each named in-memory H2 database alive after its connection closes,
	 * so the table made here survives until the module reconnects by the same URL.
	 */
	private static String url(String name) {
		return "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1";
	}

	/**
	 * Stores the latest version plus versionOffset, then returns the id=url argument, e.g.
	 * "older=jdbc:h2:mem:older;DB_CLOSE_DELAY=-1" for an offset of -1.
	 */
	private static String storage(String name, int versionOffset) throws Exception {
		try (Connection connection = DriverManager.getConnection(url(name)); PreparedStatement statement = connection
				.prepareStatement("CREATE TABLE rt_metadata_storage AS SELECT CAST(? AS INT) AS version")) {
			statement.setInt(1, RtMetadataStorage.getLatestVersion() + versionOffset);
			statement.execute();
		}
		return name + "=" + url(name);
	}

	@BeforeAll
	static void drive() throws Exception {
		for (final String application : List.of("none=" + url("none"), storage("latest", 0), storage("older", -1),
				storage("newer", 1), "+created=" + url("created"), "unknown")) {
			printed.append(ApplicationServer.drive(context, application));
		}
	}

	/**
	 * Matches each line plus a newline anywhere in the buffer, so order is not checked, but a mere
	 * prefix of a printed line fails; the line itself is the failure message.
	 */
	private static void assertPrinted(String... lines) {
		for (final String line : lines) {
			assertTrue(printed.indexOf(line + "\n") >= 0, line);
		}
	}

	@Test
	void dataStateFollowsStoredVersion() {
		assertPrinted("none: data state LOADING_ERROR", "latest: data state UP_TO_DATE",
				"older: data state NEEDS_CONVERSION", "newer: data state UNSUPPORTED_FORMAT");
	}

	@Test
	void initializationCreatesStorageOnlyWhenRequired() {
		assertPrinted("created: initialization of MDD_STORAGE_SERVICE after [SCHEDULER_SERVICE]: completed",
				"created: data state UP_TO_DATE",
				"none: initialization of MDD_STORAGE_SERVICE after [SCHEDULER_SERVICE]: noActionNecessary",
				"none: conversion: preconditionsFailed: " + FAILED,
				"unknown: Cannot find application unknown in initializationProcessRepository");
	}

	@Test
	void conversionUpgradesOlderStorageOnly() {
		assertPrinted("latest: conversion: noActionNecessary", "older: conversion: preconditionsMet, completed",
				"older: data state UP_TO_DATE", "newer: conversion: preconditionsFailed: " + FAILED);
		// Performing convert without first checking preconditions must still report the same
		// failure through the observer for both applications, not throw.
		for (final String application : List.of("newer", "none")) {
			final ApplicationServer.Observer observer = new ApplicationServer.Observer();
			context.getBean(IAppLifecycleActionProvider.class).convert().perform(new G5ApplicationId(application), observer);
			assertEquals("failed: " + FAILED, observer.toString(), application);
		}
	}

	@Test
	void servicesComeFromOwnDatabase() {
		assertPrinted("latest: services RtMetadataServices[database=" + url("latest") + "]",
				"unknown: Cannot find application unknown settings");
	}
}
