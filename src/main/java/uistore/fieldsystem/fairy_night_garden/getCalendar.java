/*
 * Reads the current local date and time into public int fields when getInfo is called. It splits
 * each value into single decimal digits, for example hour 17 gives hot_c 1 and hom_c 7, and ms 457
 * gives 4, 5 and 7. It also derives clock-hand angles in degrees. Until getInfo runs, every field
 * is 0, since the initializers below evaluate while year, month and the others are still 0.
 */
package uistore.fieldsystem.fairy_night_garden;

import java.util.Calendar;

public class getCalendar {
	public int ms, second, minute, hour, week, year, day_of_year, month, day;
	public int second_hand,minute_hand,hour_hand;	
	public int yea_c = year % 10000 / 1000;
	public int yer_c = year % 1000 / 100;
	public int yet_c = year % 100 / 10;
	public int yem_c = year % 10;

	public int mot_c = month / 10;
	public int mom_c = month % 10;

	public int dat_c = day / 10;
	public int dam_c = day % 10;

	public int hot_c = hour / 10;
	public int hom_c = hour % 10;

	public int mit_c = minute / 10;
	public int mim_c = minute % 10;

	public int set_c = second / 10;
	public int sem_c = second % 10;
	
	
	
	public int msr_c = ms % 1000 / 100;
	public int mst_c = ms % 100 / 10;
	public int msm_c = ms % 10;
	
	public Calendar calendar;
	
	public void getInfo() {
		calendar = Calendar.getInstance(); // 現在の日時を取得
		year = calendar.get(Calendar.YEAR); // 年
		day_of_year = calendar.get(Calendar.DAY_OF_YEAR); // 1年のうちの何日目か(1～366)
		month = calendar.get(Calendar.MONTH) + 1; // 月(0～11なので＋1する)
		day = calendar.get(Calendar.DAY_OF_MONTH); // 日
		hour = calendar.get(Calendar.HOUR_OF_DAY); // 時(24時間表記)
		minute = calendar.get(Calendar.MINUTE); // 分
		second = calendar.get(Calendar.SECOND); // 秒
		ms = calendar.get(Calendar.MILLISECOND);
		// Range 0 to 6, with Sunday as 0.
		week = calendar.get(Calendar.DAY_OF_WEEK) - 1; // 曜日(日曜:1, 月曜:2, …
														// 土曜:7なので-1して画像に対応させる)
		// 数字を画像に対応させるためのコード
		yea_c = year % 10000 / 1000;
		yer_c = year % 1000 / 100;
		yet_c = year % 100 / 10;
		yem_c = year % 10;
		mot_c = month / 10;
		mom_c = month % 10;
		dat_c = day / 10;
		dam_c = day % 10;
		hot_c = hour / 10;
		hom_c = hour % 10;
		mit_c = minute / 10;
		mim_c = minute % 10;
		set_c = second / 10;
		sem_c = second % 10;
		msr_c = ms % 1000 / 100;
		mst_c = ms % 100 / 10;
		msm_c = ms % 10;
		
		//回転角度用
		hour_hand = hour * 30 + minute / 2;
		minute_hand = minute * 6 + second  / 10;
		second_hand = second * 6;
	
	}

}
