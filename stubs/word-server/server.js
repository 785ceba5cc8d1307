// Stand-in for the word server that the writing screens ask (it can't be had here).
// GET /getword?word=X answers X's pinyin, radical, idioms and strokes, computed by the
// cnchar packages. Listens on 127.0.0.1:3006 (PORT may change the port).
const http = require('http');
const cnchar = require('cnchar');
cnchar.use(require('cnchar-order'), require('cnchar-radical'), require('cnchar-idiom'));

function wordDetail(word) {
  return {
    spell: cnchar.spell(word, 'array', 'tone', 'low'),
    radical: cnchar.radical(word).map((r) => r.radical),
    idiom: cnchar.idiom(word),
    stroke_bh: cnchar.stroke(word, 'array'),
    stroke_shape: cnchar.stroke(word, 'order', 'shape'),
    stroke_name: cnchar.stroke(word, 'order', 'name'),
  };
}

const server = http.createServer((req, res) => {
  const url = new URL(req.url, 'http://127.0.0.1');
  const word = url.searchParams.get('word');
  if (url.pathname !== '/getword' || !word) {
    res.writeHead(400, { 'Content-Type': 'application/json; charset=utf-8' });
    res.end(JSON.stringify({ error: 'use /getword?word=<one character>' }));
    return;
  }
  res.writeHead(200, { 'Content-Type': 'application/json; charset=utf-8' });
  res.end(JSON.stringify(wordDetail(word)));
});

server.listen(Number(process.env.PORT) || 3006, '127.0.0.1', () => {
  console.log(`word server on http://127.0.0.1:${server.address().port}`);
});
