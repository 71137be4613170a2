/*
 * Gives index-based list operations by delegating each call to one backing Vector.
 */
package com.game.util;

import java.util.Vector;

/**
 * CLDC 没有 java.util.ArrayList，用 Vector 实现游戏用到的列表操作
 */
public final class ArrayList {

	private final Vector list = new Vector();

	public void add(Object obj) {
		list.addElement(obj);
	}

	public Object get(int index) {
		return list.elementAt(index);
	}

	/**
	 * Vector.setElementAt takes the element first, so the arguments are swapped here.
	 */
	public void set(int index, Object obj) {
		list.setElementAt(obj, index);
	}

	public void remove(int index) {
		list.removeElementAt(index);
	}

	public int size() {
		return list.size();
	}
}
