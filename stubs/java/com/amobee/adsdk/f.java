// Plain stand-in for the Amobee ad SDK's log level (see a).
package com.amobee.adsdk;

public enum f {
	NONE, DEBUG
}
