package net.ellazo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ApiConfigTest {

    /** The endpoints are built from the base URL in force when ApiEndpoints is first touched. */
    @Test
    public void endpointsFollowTheBaseUrlOfTheirFirstUse() {
        ApiConfig.setEnvironment(ApiConfig.Environment.PRODUCT);
        // Set after setEnvironment, so this is the base in force when ApiEndpoints is first
        // touched below.
        ApiConfig.baseUrl = "http://127.0.0.1:8080/";

        assertEquals("http://127.0.0.1:8080/acs/app/greenclean/baseInfo", ApiConfig.ApiEndpoints.baseInfoUrl);
        assertEquals("http://127.0.0.1:8080/acs/log/greenclean/report", ApiConfig.ApiEndpoints.logReportUrl);

        // Holds only if ApiEndpoints was not loaded earlier in this JVM. The URLs stay fixed from
        // that first use, so a later environment change does not move them.
        ApiConfig.setEnvironment(ApiConfig.Environment.DEV);
        assertEquals("http://127.0.0.1:8080/acs/app/greenclean/register", ApiConfig.ApiEndpoints.registerUrl);
    }
}
