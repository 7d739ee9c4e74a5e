// Stand-in for the Baidu location SDK (no registry serves it): receives a position as the SDK's JSON text.
package com.baidu.location;

public interface ReceiveListener {
	void onReceive(String data);
}
