/*
 * Maps stage, source and product JSON objects to CoreEntity, keeping one numeric row id and the
 * name as content; BusinessParser calls it with single objects and takes the first result.
 */
package com.soltatia.qimingdao.app.crm.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.soltatia.qimingdao.app.base.parser.JsonParser;
import com.soltatia.qimingdao.app.core.model.CoreEntity;

public class OpportunityParser extends JsonParser {

    @Override
    public List parseObject(JSONObject jsonObject) {
        List opports = new ArrayList();
        if (jsonObject.has(dataKey)) {
            JSONArray array = jsonObject.optJSONArray(dataKey);
            if (array == null)
                return opports;
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o == null)
                    continue;
                CoreEntity opport = parseOpportunity(o);
                opports.add(opport);
            }
        } else {
            CoreEntity opport = parseOpportunity(jsonObject);
            opports.add(opport);
        }
        return opports;
    }

    public CoreEntity parseOpportunity(JSONObject o) {
        CoreEntity coreEntity = new CoreEntity();
        // The three checks run in order and each overwrites rowId, so id beats module_id, which
        // beats category_id: {category_id:3, module_id:5} gives 5, and a record with none of them
        // leaves rowId as CoreEntity starts it.
        if (o.has("category_id")) {
            coreEntity.setRowId(o.optInt("category_id"));
        }
        if (o.has("module_id")) {
            coreEntity.setRowId(o.optInt("module_id"));
        }
        if (o.has("id")) {
            coreEntity.setRowId(o.optInt("id"));
        }
        coreEntity.setContent(o.optString("name"));
        return coreEntity;
    }
}
