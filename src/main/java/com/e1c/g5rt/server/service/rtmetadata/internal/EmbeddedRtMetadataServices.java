/*
 * Exposes one Spring bean that builds an in-process metadata services factory once and forwards
 * each lookup to it. The factory is built from the data layer and the application server's runtime
 * context. Services are only obtained per database connection; the connection-less creation method
 * is not supported.
 */
package com.e1c.g5rt.server.service.rtmetadata.internal;

import com.e1c.g5.datalayer.IG5DataLayer;
import com.e1c.g5rt.application.rtmetadata.server.RtMetadataServerBuilder;
import com.e1c.g5rt.appengine.application.server.rapi.ApplicationServer;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataServices;
import com.e1c.g5rt.datalayer.database.IDatabaseConnectionInfo;
import com.e1c.g5rt.rtmetadata.inprocess.IRtMetadataServicesFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Реализация взаимодействия с метаданными данных для СЗРП.
 */
@Component("RtMetadata.EmbeddedRtMetadataServices")
final class EmbeddedRtMetadataServices implements IRtMetadataServicesFactory {
	private final IRtMetadataServicesFactory delegate;

	@Autowired
	EmbeddedRtMetadataServices(IG5DataLayer dataLayer, ApplicationServer applicationServer) {
		// The builder's second argument is passed as null. The built factory is kept for the
		// bean's lifetime and shared by every getServices call.
		this.delegate = RtMetadataServerBuilder
				.create(dataLayer, null, applicationServer.getRuntimeContext())
				.build();
	}

	public IRtMetadataServices createServices() {
		// Always throws, so callers have to go through getServices with a concrete database
		// connection.
		throw new UnsupportedOperationException();
	}

	@Override
	public IRtMetadataServices getServices(IDatabaseConnectionInfo databaseConnectionInfo) {
		return delegate.getServices(databaseConnectionInfo);
	}

}
