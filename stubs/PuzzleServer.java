// A stand-in for the game's server, not the real backend: a small HTTP server on 127.0.0.1 that
// makes the puzzles the app asks for and keeps each one by id. Start it with
//   java stubs/PuzzleServer.java 3001
// and type http://127.0.0.1:3001 into the home screen's backend URL field.
//   GET /api/puzzle?size=<4|6|8>&level=<beginner|easy|medium|hard|expert>  a new puzzle
//   GET /api/puzzle/<id>                                                   a puzzle made before, or 404

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PuzzleServer {
    static final List<String> LEVELS = List.of("beginner", "easy", "medium", "hard", "expert");
    static final Map<String, String> puzzles = new ConcurrentHashMap<>();
    static final AtomicInteger numbers = new AtomicInteger();
    static final Random random = new Random();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3001;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/puzzle", PuzzleServer::handle);
        server.start();
        System.out.println("Puzzle stand-in listening on http://127.0.0.1:" + port);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        if (!exchange.getRequestMethod().equals("GET")) {
            reply(exchange, 405, "{\"error\":\"only GET\"}");
        } else if (path.equals("/api/puzzle") || path.equals("/api/puzzle/")) {
            int size;
            try {
                size = Integer.parseInt(query.getOrDefault("size", "6"));
            } catch (NumberFormatException e) {
                size = 0;
            }
            String level = query.getOrDefault("level", "medium");
            if ((size != 4 && size != 6 && size != 8) || !LEVELS.contains(level)) {
                reply(exchange, 400, "{\"error\":\"size must be 4, 6 or 8 and level one of " + LEVELS + "\"}");
            } else {
                reply(exchange, 200, makePuzzle(size, level));
            }
        } else {
            String json = puzzles.get(path.substring("/api/puzzle/".length()));
            if (json == null) reply(exchange, 404, "{\"error\":\"no such puzzle\"}");
            else reply(exchange, 200, json);
        }
    }

    static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ── Making a puzzle ─────────────────────────────────────────────────────────

    static synchronized String makePuzzle(int size, String level) {
        int rank = LEVELS.indexOf(level);
        char[][] solution = randomSolution(size);
        // Marks between cells, read off the solution: fewer of them at harder levels.
        char[][] hEdges = new char[size][size - 1];
        char[][] vEdges = new char[size - 1][size];
        double markChance = 0.30 - 0.05 * rank;
        int marks = 0;
        for (int r = 0; r < size; r++) {
            for (int c = 0; c < size; c++) {
                if (c < size - 1) {
                    hEdges[r][c] = random.nextDouble() < markChance ? (solution[r][c] == solution[r][c + 1] ? '=' : 'x') : '_';
                    if (hEdges[r][c] != '_') marks++;
                }
                if (r < size - 1) {
                    vEdges[r][c] = random.nextDouble() < markChance ? (solution[r][c] == solution[r + 1][c] ? '=' : 'x') : '_';
                    if (vEdges[r][c] != '_') marks++;
                }
            }
        }
        // Cells are emptied one by one while the solution stays the only one, down to the share of
        // givens the level keeps (more for beginner, fewer for expert).
        char[][] board = copy(solution);
        int keep = (int) Math.round(size * size * (0.55 - 0.1 * rank));
        List<Integer> cells = new ArrayList<>();
        for (int i = 0; i < size * size; i++) cells.add(i);
        Collections.shuffle(cells, random);
        int givens = size * size;
        for (int cell : cells) {
            if (givens <= keep) break;
            int r = cell / size, c = cell % size;
            char given = board[r][c];
            board[r][c] = '_';
            if (countSolutions(board, hEdges, vEdges, 2) == 1) givens--;
            else board[r][c] = given;
        }
        int emptied = size * size - givens;
        int emptiedScore = emptied * (rank + 1);
        int difficulty = emptiedScore + marks;

        String id = Long.toString(Math.abs(random.nextLong()), 36);
        int number = numbers.incrementAndGet();
        String json = "{\"id\":\"" + id + "\",\"puzzle_number\":" + number + ",\"difficulty\":" + difficulty
                + ",\"data\":{\"puzzle_number\":" + number + ",\"size\":" + size + ",\"level\":\"" + level + "\""
                + ",\"difficulty\":" + difficulty
                + ",\"board\":" + rows(board) + ",\"solution\":" + rows(solution)
                + ",\"hedges\":" + rows(hEdges) + ",\"vedges\":" + rows(vEdges)
                + ",\"breakdown\":[{\"rule\":\"edges\",\"count\":" + marks + ",\"score\":" + marks + "},"
                + "{\"rule\":\"empty_cells\",\"count\":" + emptied + ",\"score\":" + emptiedScore + "}]}}";
        puzzles.put(id, json);
        return json;
    }

    /** Every row of length n with equal suns and moons and no three equal values in a row. */
    static List<char[]> validLines(int n) {
        List<char[]> lines = new ArrayList<>();
        for (int mask = 0; mask < (1 << n); mask++) {
            char[] line = new char[n];
            for (int i = 0; i < n; i++) line[i] = ((mask >> i) & 1) == 1 ? '1' : '0';
            if (Integer.bitCount(mask) == n / 2 && !hasTriple(line, n)) lines.add(line);
        }
        return lines;
    }

    static boolean hasTriple(char[] line, int length) {
        for (int i = 0; i + 2 < length; i++) {
            if (line[i] != '_' && line[i] == line[i + 1] && line[i + 1] == line[i + 2]) return true;
        }
        return false;
    }

    static char[][] randomSolution(int size) {
        List<char[]> lines = new ArrayList<>(validLines(size));
        Collections.shuffle(lines, random);
        char[][] grid = new char[size][];
        fillRows(grid, 0, lines, (g) -> true);
        return grid;
    }

    interface Check {
        boolean test(char[][] grid);
    }

    /** Places rows top to bottom from the candidates; returns true when the grid is complete. */
    static boolean fillRows(char[][] grid, int row, List<char[]> candidates, Check done) {
        int size = grid.length;
        if (row == size) return done.test(grid);
        for (char[] line : candidates) {
            boolean used = false;
            for (int r = 0; r < row; r++) used |= Arrays.equals(grid[r], line);
            if (used) continue;
            grid[row] = line;
            if (columnsAllow(grid, row + 1) && fillRows(grid, row + 1, candidates, done)) return true;
        }
        grid[row] = null;
        return false;
    }

    /** Columns of the first rows placed rows: no triple, no more than half of one value, unique when full. */
    static boolean columnsAllow(char[][] grid, int rows) {
        int size = grid.length;
        List<String> full = new ArrayList<>();
        for (int c = 0; c < size; c++) {
            char[] column = new char[rows];
            int ones = 0;
            for (int r = 0; r < rows; r++) {
                column[r] = grid[r][c];
                if (column[r] == '1') ones++;
            }
            if (hasTriple(column, rows) || ones > size / 2 || rows - ones > size / 2) return false;
            if (rows == size) {
                String text = new String(column);
                if (full.contains(text)) return false;
                full.add(text);
            }
        }
        return true;
    }

    /** Counts the board's solutions, stopping at limit. */
    static int countSolutions(char[][] board, char[][] hEdges, char[][] vEdges, int limit) {
        int size = board.length;
        List<char[]> lines = validLines(size);
        List<List<char[]>> candidates = new ArrayList<>();
        for (int r = 0; r < size; r++) {
            List<char[]> fits = new ArrayList<>();
            for (char[] line : lines) {
                boolean ok = true;
                for (int c = 0; c < size && ok; c++) {
                    ok = board[r][c] == '_' || board[r][c] == line[c];
                    if (ok && c < size - 1 && hEdges[r][c] != '_') ok = (hEdges[r][c] == '=') == (line[c] == line[c + 1]);
                }
                if (ok) fits.add(line);
            }
            candidates.add(fits);
        }
        int[] count = {0};
        countRows(new char[size][], 0, candidates, vEdges, count, limit);
        return count[0];
    }

    static void countRows(char[][] grid, int row, List<List<char[]>> candidates, char[][] vEdges, int[] count, int limit) {
        int size = grid.length;
        if (row == size) {
            count[0]++;
            return;
        }
        for (char[] line : candidates.get(row)) {
            if (count[0] >= limit) return;
            boolean ok = true;
            for (int r = 0; r < row && ok; r++) ok = !Arrays.equals(grid[r], line);
            for (int c = 0; c < size && ok && row > 0; c++) {
                if (vEdges[row - 1][c] != '_') ok = (vEdges[row - 1][c] == '=') == (grid[row - 1][c] == line[c]);
            }
            if (!ok) continue;
            grid[row] = line;
            if (columnsAllow(grid, row + 1)) countRows(grid, row + 1, candidates, vEdges, count, limit);
        }
        grid[row] = null;
    }

    static char[][] copy(char[][] grid) {
        char[][] out = new char[grid.length][];
        for (int r = 0; r < grid.length; r++) out[r] = grid[r].clone();
        return out;
    }

    static String rows(char[][] grid) {
        StringBuilder json = new StringBuilder("[");
        for (int r = 0; r < grid.length; r++) {
            json.append(r == 0 ? "\"" : ",\"").append(new String(grid[r])).append('"');
        }
        return json.append(']').toString();
    }
}
