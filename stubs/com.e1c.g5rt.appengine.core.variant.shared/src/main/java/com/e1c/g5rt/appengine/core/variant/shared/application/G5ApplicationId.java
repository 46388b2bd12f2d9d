// Server stand-in.
package com.e1c.g5rt.appengine.core.variant.shared.application;

public record G5ApplicationId(String id) {
	@Override
	public String toString() {
		return id;
	}
}
