/* Stand-in for the overseas SDK (see README): a customer service order. */
package com.supersdkintl.openapi;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceOrderConfig {

    private String content = "";

    private List<String> imageUrls = new ArrayList<>();

    private RoleInfo roleInfo;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }
}
