/* Stand-in for the overseas SDK (see README): which account types the user has bound. Type i + 1 is the
 * i-th flag below, from Facebook to Honor.
 */
package com.supersdkintl.open;

import java.util.List;
import java.util.Set;

public class UserBindInfo {

    private final Set<Integer> boundTypes;

    private final List<Integer> enabledTypeList;

    public UserBindInfo(Set<Integer> boundTypes, List<Integer> enabledTypeList) {
        this.boundTypes = boundTypes;
        this.enabledTypeList = enabledTypeList;
    }

    public boolean isBoundFacebook() {
        return boundTypes.contains(1);
    }

    public boolean isBoundGoogle() {
        return boundTypes.contains(2);
    }

    public boolean isBoundTwitter() {
        return boundTypes.contains(3);
    }

    public boolean isBoundLINE() {
        return boundTypes.contains(4);
    }

    public boolean isBoundNaver() {
        return boundTypes.contains(5);
    }

    public boolean isBoundApple() {
        return boundTypes.contains(6);
    }

    public boolean isBoundOneStore() {
        return boundTypes.contains(7);
    }

    public boolean isBoundPlatAccount() {
        return boundTypes.contains(8);
    }

    public boolean isBoundHuaWei() {
        return boundTypes.contains(9);
    }

    public boolean isBoundHonor() {
        return boundTypes.contains(10);
    }

    public List<Integer> getEnabledTypeList() {
        return enabledTypeList;
    }
}
