package com.cydara.entity;

import com.landalia.lib_json_kit.IJsonEntity;

public class AIModel implements IJsonEntity {

	public int aiSupport;// "0":不支持；"1"：支持
	/**
	 * Test a feature with (aiInfo & flag) != 0, since other bits may also be set.
	 */
	public int aiInfo;// 位掩码： bit0：表示支持车辆检测
						// bit1：表示支持宠物检测
						// bit2：表示支持人型检测
						// bit3-bit31：保留
	
	public static final int AI_SUPPORT_CAR = 1; // 1：支持车辆检测（正向）
	public static final int AI_SUPPORT_PETS = 2; // 2：支持宠物检测（正向）
	public static final int AI_SUPPORT_ALL = 3; // AI_SUPPORT_CAR 与 AI_SUPPORT_PETS
												// 按位取或
}
