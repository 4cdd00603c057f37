/*
 * Orders Marker objects by prefix: prefix "!" sorts before all others, "#" sorts after all others,
 * and the rest are ordered by String.compareTo. Two "!" prefixes or two "#" prefixes compare
 * equal. Each comparison is logged.
 */
package com.soltatia.qimingdao.customview;

import java.util.Comparator;

import com.soltatia.qimingdao.app.base.model.Marker;
import com.soltatia.qimingdao.util.Logger;

public class PinyinComparator implements Comparator
{
    public int comparePinyin(Marker o1, Marker o2) {
        int i = -1;
        Logger.error("QM_SideBar", (new StringBuilder("pinyincomparator!!!!!!!!!!!!!!!o1---->")).append(o1.getPrefix()).append("o2----->").append(o2.getPrefix()).toString());
       if (o1.getPrefix().equals("#") && o2.getPrefix().equals("!"))
            return 1;
        else if (o1.getPrefix().equals("!") && !o2.getPrefix().equals("!"))
            return i;
        else if (o1.getPrefix().equals("#") && !o2.getPrefix().equals("#"))
            return i;
        else if (o2.getPrefix().equals("!") && !o1.getPrefix().equals("!"))
            return 1;
        else if (o2.getPrefix().equals("#") && !o1.getPrefix().equals("#"))
            return 1;
        else
            return o1.getPrefix().compareTo(o2.getPrefix());
    }

    @Override
    public int compare(Object x0, Object x1)
    {
        // This is a raw Comparator, so any argument that is not a Marker throws ClassCastException
        // here.
        return comparePinyin((Marker)x0, (Marker)x1);
    }
}
