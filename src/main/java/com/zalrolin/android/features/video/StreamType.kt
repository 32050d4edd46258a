/*
 * Stream kinds: REPLAY shows the replay controls and LIVE hides them.
 */
package com.zalrolin.android.features.video

enum class StreamType {
  LIVE, REPLAY
}
