/*
 * Plain JVM tests of rules the models apply themselves. DataRechargeYearPrice and
 * WarrantyYearPrice sort by year, shortest first, through their own natural order. OperationOrder
 * builds the create-order form from its fields plus the token, pass key and order user ref.
 * SearchParam puts only the filters that are set into its request map, and both of its getters
 * give the same map.
 */
package com.pelvenix.operation.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelvenix.operation.api.resquest.SearchParam;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Rules the models decide themselves: the order of price plans, the create-order form and the
 * plant search filters.
 */
public class DataModelTest {

    private static DataRechargeYearPrice plan(int year, String price) {
        DataRechargeYearPrice plan = new DataRechargeYearPrice();
        plan.setYear(year);
        plan.setPrice(price);
        return plan;
    }

    @Test
    public void rechargePlansSortByYearsShortestFirst() {
        List<DataRechargeYearPrice> plans = new ArrayList<>(Arrays.asList(plan(3, "90"), plan(1, "40"), plan(2, "70")));
        // The natural order goes by year alone: plans of 3, 1 and 2 years come out as 1, 2, 3,
        // whatever their prices.
        Collections.sort(plans);
        assertEquals(1, plans.get(0).getYear());
        assertEquals(3, plans.get(2).getYear());
    }

    @Test
    public void warrantyPricesSortByYearsShortestFirst() {
        WarrantyYearPrice five = new WarrantyYearPrice();
        five.setYear(5);
        WarrantyYearPrice two = new WarrantyYearPrice();
        two.setYear(2);
        List<WarrantyYearPrice> prices = new ArrayList<>(Arrays.asList(five, two));
        Collections.sort(prices);
        assertEquals(2, prices.get(0).getYear());
    }

    @Test
    public void createOrderFormCarriesTheOrderAndWhoAsks() {
        OperationOrder order = new OperationOrder();
        order.setPlantName("Roof");
        order.setOfferType("1");
        order.setOfferPrice("120");
        order.setLatitude("22.5");

        // The three arguments land under token, passKey and orderUserRef in that order, as the
        // asserts below show.
        Map<String, Object> form = order.getCreateOrderRequestMap("tk", "u1", "ref9");

        assertEquals("tk", form.get("token"));
        assertEquals("u1", form.get("passKey"));
        assertEquals("ref9", form.get("orderUserRef"));
        assertEquals("Roof", form.get("plantName"));
        assertEquals("120", form.get("offerPrice"));
        assertEquals("22.5", form.get("latitude"));
        // Fields the user left empty are sent as "" rather than "null".
        assertEquals("", form.get("remarks"));
    }

    @Test
    public void plantSearchSendsOnlyTheFiltersThatAreSet() {
        SearchParam param = new SearchParam();
        param.setName("Roof");
        param.setCapacityMin("5");
        // An empty city must be left out of the map rather than sent as an empty value.
        param.setCity("");

        Map<String, String> map = param.getRequestMap();

        assertEquals("Roof", map.get("plantname"));
        assertEquals("5", map.get("capacityMin"));
        assertFalse(map.containsKey("city"));
        // getRequestMap4b must give a map equal to getRequestMap for the same filters.
        assertEquals(map, param.getRequestMap4b());
    }
}
