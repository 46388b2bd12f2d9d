/*
 * Derives an application's metadata storage state by comparing the version deployed in its
 * database with the latest storage version. Equal versions give UP_TO_DATE, an older deployment
 * gives NEEDS_CONVERSION and a newer one gives UNSUPPORTED_FORMAT. A storage exception is logged
 * as a warning and gives LOADING_ERROR. The lifecycle actions provider calls this both in
 * preconditions and in perform.
 */
package com.e1c.g5rt.server.service.rtmetadata.internal.application.lifecycle;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.app.manager.domain.application.ApplicationDataState;
import com.e1c.g5rt.app.manager.domain.application.ApplicationSettings;
import com.e1c.g5rt.app.manager.lifecycle.spi.IServiceDataStateReader;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;
import com.e1c.g5rt.rtmetadata.inprocess.RtMetadataStorageException;
import com.e1c.g5rt.server.appmanager.system.AppManagerSystem;
import com.e1c.g5rt.server.service.rtmetadata.internal.IMessageList;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Состояние хранилища метаданных (зависит от версии базы приложения)
 */
@Component("RtMetadata.EmbeddedRtMetadataStorageStateReader")
class RtMetadataStorageStateReader implements IServiceDataStateReader {

	private final Logger logger = LoggerFactory.getLogger(getClass());

	@Autowired
	private EmbeddedRtMetadataStorageVersions versions;

	@Autowired
	private AppManagerSystem appManager;

	@Nonnull
	@Override
	public ApplicationDataState readDataState(G5ApplicationId applicationId) {
		final Optional<ApplicationSettings> applicationSettingsOptional = appManager.getRepository()
				.findSettings(applicationId);

		final String connectionInfoStr = applicationSettingsOptional.get()
				.database()
				.connectionString();
		try {
			final int actualVersion = versions.getLatestVersion();
			final int deployedVersion = versions.getVersion(connectionInfoStr);

			// For example, with a latest version of 3, a deployed 3 gives UP_TO_DATE, 2 gives
			// NEEDS_CONVERSION, and 4 gives UNSUPPORTED_FORMAT.
			if (deployedVersion == actualVersion) {
				return ApplicationDataState.UP_TO_DATE;

			} else if (deployedVersion < actualVersion) {
				return ApplicationDataState.NEEDS_CONVERSION;

			} else {
				return ApplicationDataState.UNSUPPORTED_FORMAT;
			}

		} catch (RtMetadataStorageException exception) {
			// The exception is logged, not rethrown, so callers see only LOADING_ERROR and then
			// report the generic storage-initialization failure.
			logger.warn(IMessageList.Messages.failedToInitializeStorage(), exception);
			return ApplicationDataState.LOADING_ERROR;
		}
	}

}
