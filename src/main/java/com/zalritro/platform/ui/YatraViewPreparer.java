/*
 * A Tiles view preparer that reads the header, footer and SEO footer keys from the definition's
 * attributes and loads the matching content from the CMS service. It puts that content into
 * request scope as headerData, footerData and seofooterData for the page. Payment method data is
 * also loaded when an earlier step has put populatePaymentMethodData into request scope. Any
 * exception is logged, and the view renders with whatever was stored before the failure.
 */
package com.zalritro.platform.ui;

import com.zalritro.platform.cms.CMSDataService;

import org.apache.log4j.Logger;
import org.apache.tiles.AttributeContext;
import org.apache.tiles.context.TilesRequestContext;
import org.apache.tiles.preparer.ViewPreparer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * ViewPreparer that prepares a common view for menu
 */
public class YatraViewPreparer implements ViewPreparer {

    /** static instance of the Logger facility. */
    private static final Logger logger = Logger
            .getLogger(YatraViewPreparer.class);

    
    /**
     * Because required is false, the field stays null when no such bean exists. Each execute then
     * fails at the first CMS call and only logs the error.
     */
    @Autowired(required = false)
    @Qualifier("cmsDataServiceImpl")
    private CMSDataService cmsDataService;

    /**
     * Method to prepare view for menu page each time when it induces
     * 
     * @param context
     * @param attributeContext
     */
    public void execute(TilesRequestContext context,
            AttributeContext attributeContext) {
        try {

            // A missing attribute leaves its key null, and the null is still passed to the CMS
            // service below.
            String header_key = null;
            String footer_key = null;
            String seo_footer_key = null;
            
            if(attributeContext.getAttribute("header_key")!=null){
            header_key = attributeContext.getAttribute("header_key").getValue()
                    .toString();
            logger.debug("header_key is :" + header_key);
            }
            
            if(attributeContext.getAttribute("footer_key")!=null){
            footer_key = attributeContext.getAttribute("footer_key").getValue()
                    .toString();
            logger.debug("footer_key is :" + footer_key);
            }
            
            if(attributeContext.getAttribute("seo_footer_key")!=null){
            seo_footer_key = attributeContext.getAttribute("seo_footer_key")
                    .getValue().toString();
            logger.debug("seo_footer_key is :" + seo_footer_key);
            }

            
            // Each result is stored before the next fetch, so a failure while fetching the footer
            // still leaves headerData in place.
            String headerData = cmsDataService.getHeaderData(header_key);
            context.getRequestScope().put("headerData", headerData);

            String footerData = cmsDataService.getFooterData(footer_key);
            context.getRequestScope().put("footerData", footerData);

            String seofooterData = cmsDataService.getSEOFooterData(seo_footer_key);
            context.getRequestScope().put("seofooterData", seofooterData);      
            
            // Only the flag's presence matters: any non-null value triggers the payment method
            // lookup.
            if(context.getRequestScope().get("populatePaymentMethodData") != null ){
            	logger.debug("populating payment method data while preparing the view...");
                String paymentMethod = cmsDataService.getPaymentMethodData();
                context.getRequestScope().put("paymentMethodData", paymentMethod);
            }
            
            
        } catch (Exception e) {
            logger.error(
                    "Unknown exception occured while executing yatra view preparer",
                    e);
        }
    }
}
