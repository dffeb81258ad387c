/*
 * Maps the application's configured domain to a site id string from "1" to "9".
 */
package com.obdera.framework.session;

import com.obdera.framework.BaseVolleyApplication;

public class DomainCode {
 
	public static String getSiteId() {
		String domain = BaseVolleyApplication.domain;
		// Default id, kept for "@site1.example" and for any domain not listed below; for example
		// "@other.example" gives "1".
		String sitedomain = "1";
		if (domain != "@site1.example") {
			if(domain.equals("@site2.example")){
				sitedomain = "2";
			}else if(BaseVolleyApplication.domain.equals("@site3.example")){
				sitedomain = "3";
			}else if(BaseVolleyApplication.domain.equals("@site4.example")){
				sitedomain = "4";
			}else if(BaseVolleyApplication.domain.equals("@site5.example")){
				sitedomain = "5";
			}else if(BaseVolleyApplication.domain.equals("@site6.example")){
				sitedomain = "6";
			}else if(BaseVolleyApplication.domain.equals("@site7.example")){
				sitedomain = "7";
			}else if(BaseVolleyApplication.domain.equals("@site8.example")){
				sitedomain = "8";
			}else if(BaseVolleyApplication.domain.equals("@site9.example")){
				sitedomain = "9";
			}
			
		}
		return sitedomain;
	}
      
}
