/*
 * Reply model for ApiMy.queryCategory, adding no fields to BaseModel.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

public class SkillCategoryQuery extends BaseModel {
}
