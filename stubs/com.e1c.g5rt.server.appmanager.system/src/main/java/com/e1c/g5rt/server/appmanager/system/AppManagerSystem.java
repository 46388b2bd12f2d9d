// Server stand-in: the server's registry of applications, in memory.
package com.e1c.g5rt.server.appmanager.system;

import com.e1c.g5rt.app.manager.domain.application.ApplicationSettings;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class AppManagerSystem {
	private final Repository repository = new Repository();

	public Repository getRepository() {
		return repository;
	}

	public static class Repository {
		private final Map<G5ApplicationId, ApplicationSettings> settings = new HashMap<>();
		private final Map<G5ApplicationId, Boolean> initializationRequired = new HashMap<>();

		public void register(G5ApplicationId applicationId, ApplicationSettings applicationSettings,
				boolean isInitializationRequired) {
			settings.put(applicationId, applicationSettings);
			initializationRequired.put(applicationId, isInitializationRequired);
		}

		public Optional<ApplicationSettings> findSettings(G5ApplicationId applicationId) {
			return Optional.ofNullable(settings.get(applicationId));
		}

		public Boolean isInitializationRequired(G5ApplicationId applicationId) {
			return initializationRequired.get(applicationId);
		}
	}
}
