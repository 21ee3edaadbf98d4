/*
 * Holds the request base URL, the asset folder path and action query strings; urlPath ends in "?",
 * so an action string can be appended directly.
 */
package com.syrelio;

public class HttpUrlPath {

	public static String urlPath = "http://quiz-api.example/soccerquiz/process.php?";

	public static String localAssetPath = "file:///android_asset/game_data/";

	public static String actionshow_question = "action=show_question";

	public static String actionshow_daily_quiz = "action=daily_quiz";
	public static String actionshow_category = "action=show_category";
	public static String actionshow_round = "action=show_round";

}
