/*
 * Serializable, cloneable profile record for a user: id, comment and praise counts, avatar URL,
 * level, nickname, vip value and signature. reset returns all eight fields to the values their
 * initializers give. ReplyItem overrides reset to clear its own fields after calling this one.
 */
package cn.galvizo.acg.page.buyclub;

import java.io.Serializable;

public class UserBase implements Serializable, Cloneable {

	public UserBase() {
	}

	public void reset() {
		setCommentCount(0);
		setAvatarUrl("");
		setUid(0);
		setVip(0);
		setLevel(0);
		setNickname("");
		setSignature("");
		setPraiseCount(0);
	}

	public int getUid() {
		return uid;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public int getLevel() {
		return level;
	}

	public String getNickname() {
		return nickname;
	}

	public int getVip() {
		return vip;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public String getSignature() {
		return signature;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	@Override
	public Object clone() {
		Object ret = null;

		try {
			ret = super.clone();
		} catch (Exception e) {
		}

		return ret;
	}

	private int uid = 0; // id
	private int commentCount = 0; // 评论数
	private String avatarUrl = ""; // 个人头像url
	private int level = 0; // 会员等级
	private String nickname = ""; // 会员昵称
	private int vip = 0; // 是否是vip
	private int praiseCount = 0;
	private String signature = "";
}
