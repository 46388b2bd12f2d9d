// Server stand-in: creates an application's service once and keeps it.
package com.e1c.g5rt.server.service.shared;

import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractServiceProvider<T> {
	private final Map<G5ApplicationId, T> services = new HashMap<>();

	protected abstract T createService(G5ApplicationId applicationId);

	public T getService(G5ApplicationId applicationId) {
		return services.computeIfAbsent(applicationId, this::createService);
	}
}
