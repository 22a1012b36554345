/*
 * Runs one MockMvc scenario over the whole stack: routing by tenant headers, validation and error
 * codes. The second call reads the row the first one writes, so their order matters.
 */
package tech.valtalia.boot.example;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.baomidou.mybatisplus.core.config.GlobalConfig;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
@Import(GlobalConfig.class)
class ExampleApplicationTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void routesEachTenantToItsDatabaseAndAnswersErrorCodes() throws Exception {
        mockMvc.perform(post("/items").header("tenant-id", "t1").header("project-id", "p1")
                .contentType(MediaType.APPLICATION_JSON).content("{\"id\":1,\"name\":\"apple\"}")).andExpect(status().isOk());
        mockMvc.perform(get("/items/1").header("tenant-id", "t1").header("project-id", "p1"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.name").value("apple"));
        // The same id under tenant t2 is expected to land in another database without that row,
        // giving 400 and code 400000.
        mockMvc.perform(get("/items/1").header("tenant-id", "t2").header("project-id", "p1"))
                .andExpect(status().isBadRequest()).andExpect(jsonPath("$.code").value(400000));
        // Without headers the default data source serves the lookup; only the code is checked.
        mockMvc.perform(get("/items/1")).andExpect(jsonPath("$.code").value(400000));
        // Tenant t9 is expected to have no configuration row, so building its pool fails and the
        // catch-all answers 500 without detail.
        mockMvc.perform(get("/items/1").header("tenant-id", "t9").header("project-id", "p1"))
                .andExpect(status().isInternalServerError()).andExpect(jsonPath("$.code").value(500000))
                .andExpect(jsonPath("$.detail").doesNotExist());
        // A wrong method keeps Spring's own 405 status through the ErrorResponse branch.
        mockMvc.perform(post("/items/1")).andExpect(status().isMethodNotAllowed());
        // A blank name breaks the Create-group constraint and yields code 200000.
        mockMvc.perform(post("/items").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\" \"}"))
                .andExpect(status().isBadRequest()).andExpect(jsonPath("$.code").value(200000));
    }

}
