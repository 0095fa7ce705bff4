/*
 * Each post overwrites the one static lastPost.
 */
package com.valmefen.ebook.hd22;

/**
 * STAND-IN for the Twitter sign-in and posting service behind TwitterCon2, which cannot be had
 * here: signing in succeeds at once and a post is kept as the last one posted.
 */
public class TwitterService {
	public static String lastPost;

	public static void post(String text) {
		lastPost = text;
	}
}
