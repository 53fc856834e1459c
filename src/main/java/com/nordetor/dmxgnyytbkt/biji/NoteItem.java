/*
 * Holds one note's title and content as public fields, with plain getters and setters and no
 * checks.
 */
package com.nordetor.dmxgnyytbkt.biji;

/**
 * 1、封装 笔记数据
 * 
 */
public class NoteItem {
	// 笔记标题
	public String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String t) {
		title = t;
	}

	// 笔记内容
	public String data;

	// 设置内容
	public void setData(String data) {
		this.data = data;
	}

	// 获取内容
	public String getData() {
		return data;
	}

}
