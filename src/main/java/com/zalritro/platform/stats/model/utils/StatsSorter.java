/*
 * Puts an hour's component statistics into a configured display order: names from the displayOrder
 * bean come first, in list order, then the other components in the map's own order; with no such
 * bean the input is returned unchanged.
 */
package com.zalritro.platform.stats.model.utils;

import com.zalritro.platform.commons.utils.YatraSpringFactory;
import com.zalritro.platform.stats.model.ComponentHourStats;
import com.zalritro.platform.stats.model.HourStats;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class StatsSorter {

	public HourStats sortComponents(HourStats hourStats) {
		Object objDisplayOrder = YatraSpringFactory.getBean("displayOrder", false);
		if (objDisplayOrder != null) {
			// LinkedHashMap keeps insertion order, and that order becomes the display order of the
			// result.
			Map<String, ComponentHourStats> componentsMapTemp = new LinkedHashMap<>();
			Map<String, ComponentHourStats> componentsMap = hourStats.getComponentMap();
			List<String> displayOrder = (List<String>)objDisplayOrder;
			// add all entries specified in the displayOrder property
			for (String component : displayOrder) {
				// A listed name absent from the map still gets an entry, with a null value.
				componentsMapTemp.put(component, componentsMap.get(component));
			}
			// add all the remaining entries in the map
			for (Map.Entry<String, ComponentHourStats> entry : componentsMap.entrySet()) {
				String component = entry.getKey();
				ComponentHourStats componentHourStat = entry.getValue();
				// Skips names already placed, so listed components keep their earlier position.
				if (!componentsMapTemp.containsKey(component)) {
					componentsMapTemp.put(component, componentHourStat);
				}
			}
			return new HourStats(componentsMapTemp);
		} else {
			return hourStats;
		}
	}

}
