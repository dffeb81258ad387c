/*
 * Holds five lists of course items, one per section, with a getter and a setter for each. The
 * class is Serializable, so an instance can be serialized only if the stored lists and their
 * CourseBean items are serializable too.
 */
package com.talrivel.talvivel_entity;

import java.io.Serializable;
import java.util.List;

public class HomeCourseEntity implements Serializable{
	
	//真题
	private List<CourseBean> ZHENTI;
	//168模块
	private List<CourseBean> A168;
	//精髓模块
	private List<CourseBean> ESSENCE;
	//指导丛书
	private List<CourseBean> GUIDANCE;
	//讲解深入浅出
	private List<CourseBean> EXPLAININCISIVELY;
	
	
	/**
	 * Getters return the stored list itself and setters keep the passed reference without copying
	 * it, so changes made through either side are shared. A section that was never set returns
	 * null.
	 */
	public List<CourseBean> getZHENTI() {
		return ZHENTI;
	}
	public void setZHENTI(List<CourseBean> zHENTI) {
		ZHENTI = zHENTI;
	}
	public List<CourseBean> getA168() {
		return A168;
	}
	public void setA168(List<CourseBean> a168) {
		A168 = a168;
	}
	public List<CourseBean> getESSENCE() {
		return ESSENCE;
	}
	public void setESSENCE(List<CourseBean> eSSENCE) {
		ESSENCE = eSSENCE;
	}
	public List<CourseBean> getGUIDANCE() {
		return GUIDANCE;
	}
	public void setGUIDANCE(List<CourseBean> gUIDANCE) {
		GUIDANCE = gUIDANCE;
	}
	public List<CourseBean> getEXPLAININCISIVELY() {
		return EXPLAININCISIVELY;
	}
	public void setEXPLAININCISIVELY(List<CourseBean> eXPLAININCISIVELY) {
		EXPLAININCISIVELY = eXPLAININCISIVELY;
	}
	
	
	
	
}
