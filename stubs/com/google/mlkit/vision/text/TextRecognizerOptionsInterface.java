// Stand-in for ML Kit's TextRecognizerOptionsInterface (a marker).
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
