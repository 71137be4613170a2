package com.game.util;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * 声音播放器，通过 MMAPI 播放资源中的音乐
 */
public final class CSSoundPlayer {

	private Player player = null;

	/**
	 * @param resource 音乐资源
	 * @param type 类型，如 audio/midi
	 * @param loopCount 循环次数，-1 为一直循环
	 */
	public CSSoundPlayer(String resource, String type, int loopCount) {
		try {
			InputStream is = CSSoundPlayer.class.getResourceAsStream(resource);
			player = Manager.createPlayer(is, type);
			player.realize();
			player.setLoopCount(loopCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
