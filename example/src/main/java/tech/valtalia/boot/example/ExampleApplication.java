/*
 * Demo service that stores and reads items through a MyBatis-Plus mapper, validating input with
 * the Create group and reporting a missing item as ErrorCodeException.
 */
package tech.valtalia.boot.example;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import jakarta.validation.constraints.NotBlank;

import java.util.Optional;

import lombok.Data;
import lombok.RequiredArgsConstructor;

import org.apache.ibatis.annotations.Mapper;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import tech.valtalia.boot.suite.validate.marker.Create;
import tech.valtalia.boot.throwable.exception.ErrorCodeConstant;
import tech.valtalia.boot.throwable.exception.ErrorCodeException;

/**
 * 示例应用
 */
@SpringBootApplication
@MapperScan
@RestController
@RequiredArgsConstructor
public class ExampleApplication {

    private final ItemMapper itemMapper;

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @PostMapping("/items")
    Item create(@RequestBody @Validated(Create.class) Item item) {
        itemMapper.insert(item);
        return item;
    }

    @GetMapping("/items/{id}")
    Item get(@PathVariable Long id) {
        // A null row becomes ErrorCodeException with NOT_FOUNT, which the catch-all advice answers
        // with 400 and that code.
        return Optional.ofNullable(itemMapper.selectById(id))
                .orElseThrow(() -> new ErrorCodeException(ErrorCodeConstant.NOT_FOUNT, "no item " + id));
    }

    @Data
    public static class Item {

        private Long id;

        /**
         * Checked only when validation requests the Create group; the default group ignores it.
         */
        @NotBlank(groups = Create.class)
        private String name;

    }

    @Mapper
    public interface ItemMapper extends BaseMapper<Item> {
    }

}
