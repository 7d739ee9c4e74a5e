// Stand-in for the Baidu map SDK (no registry serves it): a suggestion answer type (this stand-in never searches suggestions).
package com.baidu.mapapi;

public class MKSuggestionResult {
	MKSuggestionResult() {
	}
}
